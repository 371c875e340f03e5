// Stand-in for the app's backend (HTTP API + socket.io) for local testing; not the real service.
const http=require('http'),fs=require('fs'),path=require('path'),crypto=require('crypto'),{Server}=require('socket.io');
const D=require('./data.json'),t0=Date.now(),ago=h=>new Date(t0-h*36e5),rid=()=>crypto.randomBytes(8).toString('hex');
for(const t of D.trades){const d=ago(t.hoursAgo);delete t.hoursAgo;t.time=d.toISOString();t.tradeTime=+d}
for(const c of D.chats)for(const m of c.messages){m.time=ago(m.hoursAgo).toISOString();delete m.hoursAgo}
const sids={},bad={message:'Invalid username or password',success:false},out={error:true,data:[],shallLogout:true};
const who=n=>D.users.find(u=>n&&(u.username==n||u.email==n)),auth=(n,p)=>{const u=who(n);return u&&u.password==p?u:null};
const uniq=k=>[...new Set(D.trades.map(t=>t[k]))];
const send=(r,c,o,h)=>{r.writeHead(c,{'Content-Type':'application/json',...h});r.end(JSON.stringify(o))};
const settings=(u,message)=>({error:false,success:true,message,expectedValues:{phoneSubscription:u.phoneSubscription,timeOfTheDay:[],AlertTypes:[],
 allChatDetails:D.chats.map(({_id,chatID,chatTitle,createdOn})=>({_id,chatID,chatTitle,createdOn})),newTimeOfDay:[],newAlertType:[]},theuser:u});
const srv=http.createServer((q,r)=>{let b='';q.on('data',c=>b+=c);q.on('end',()=>{
 const U=new URL(q.url,'http://h'),P=U.pathname,f=new URLSearchParams(b),g=k=>f.get(k),Q=k=>U.searchParams.get(k)||'';
 console.log(q.method,q.url);
 if(q.method=='GET'&&P.startsWith('/assets/'))return fs.readFile(path.join(__dirname,'assets',path.basename(P)),(e,d)=>e?send(r,404,{message:'Not found',success:false}):(r.writeHead(200,{'Content-Type':'image/png'}),r.end(d)));
 if(q.method!='POST')return send(r,404,{message:'Not found',success:false});
 let u;
 if(P=='/users/login'){
  if(!(u=auth(g('Username'),g('Password'))))return send(r,401,bad);
  if(g('deviceToken'))u.deviceToken=g('deviceToken');
  u.lastLoginAt=new Date().toISOString();
  const sid=rid();sids[sid]=u.username;
  return send(r,200,{error:false,email:u.email,the_assets_URL:`http://${q.headers.host}/assets`,
   allchats:D.chats.map(({_id,chatTitle,chatID,__v,createdOn})=>({_id,chatTitle,chatID,__v,createdOn})),shallLogout:false},{'Set-Cookie':`sid=${sid}; Path=/`})}
 if(P=='/categories')return send(r,200,{error:false,data:D.categories});
 if(P=='/users/searchtradesparams')return send(r,200,{error:false,names:uniq('name'),selectsymbols:uniq('selectsymbol'),time:D.timeOptions,tradeType:uniq('buy')});
 if(P.startsWith('/previousmessages/')){
  if(!who(g('username')))return send(r,200,out);
  const c=D.chats.find(c=>c.chatID==decodeURIComponent(P.slice(18)));
  if(!c)return send(r,404,{message:'Unknown chat',success:false});
  const m=[...c.messages].sort((x,y)=>y.time.localeCompare(x.time));
  return send(r,200,{error:false,shallLogout:false,count:''+m.length,data:m})}
 u=auth(g('username'),g('password'));
 if(P=='/users/view'){
  if(!u)return send(r,200,out);
  if(q.headers.mytoken)u.deviceToken=q.headers.mytoken;
  return send(r,200,{error:false,data:D.trades.filter(t=>t.category==g('category')).sort((x,y)=>x.tradeTime-y.tradeTime),shallLogout:false})}
 if(P=='/users/searchtrades'){
  if(!u)return send(r,200,out);
  const h=+Q('time'),pg=Math.max(1,parseInt(Q('page'))||1);
  const l=D.trades.filter(t=>['name','selectsymbol','buy','category'].every(k=>!Q(k)||t[k]==Q(k))&&(!h||t.tradeTime>=Date.now()-h*36e5)).sort((x,y)=>y.tradeTime-x.tradeTime);
  return send(r,200,{error:false,data:l.slice(pg*3-3,pg*3),shallLogout:false})}
 if(P=='/users/getmynotificationsettings/v2')return u?send(r,200,settings(u,'Settings loaded')):send(r,401,bad);
 if(P=='/users/setmynotificationsettings'){
  if(!u)return send(r,401,bad);
  u.phoneSubscription=g('phoneSubscription')=='true';u.emailSubscription=g('emailSubscription')=='true';u.alertTypes=f.getAll('AlertTypes');
  return send(r,200,settings(u,'Settings updated'))}
 send(r,404,{message:'Not found',success:false})})});
const io=new Server(srv);
io.on('connection',s=>{const m=/sid=(\w+)/.exec(s.handshake.headers.cookie||'');console.log('socket',s.id,'user',m&&sids[m[1]]||'-');
 s.on('send_message',o=>{const c=o&&D.chats.find(c=>c.chatID==o.chatId);if(!c)return;
  const d={id:rid(),data:'',time:new Date().toISOString(),sender:o.sender||'',v:0,message:''+(o.message||''),imgURL:o.imgURL||''};
  c.messages.unshift(d);io.emit('get_live_'+c.chatID,d)})});
srv.listen(+process.env.PORT||8099,'127.0.0.1',()=>console.log('listening on 127.0.0.1:'+srv.address().port));
